#!/usr/bin/env bash
# Generate-sources step of the Maven build: unpacks the aars' classes and runs Debian's aapt over the
# app's and the aars' resources (R.java and target/app.ap_ for Robolectric).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=all.language.translator.hub.kazakhtolithuaniantranslator

# Aars: classes into target/classes (Robolectric's own test aars into target/test-classes),
# resources rewritten into a form aapt v1 accepts.
rm -rf $T/aar $T/generated-sources/r && mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
packages=(app.constant)
material=() appcompat=() rest=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar) dir=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    dest=$T/classes
    case $name in monitor-*|espresso-idling-resource-*) dest=$T/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $dest
    done
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
    # Qualifiers newer than the framework aapt knows (API 29).
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
    # <macro> values are inlined where they are referenced.
    perl -0ne 'while (/<macro name="([^"]+)">\s*([^<]*?)\s*<\/macro>/g) { print "$1\t$2\n" }' \
        "$dir"/res/values*/*.xml > "$dir/macros.tsv" || true
    find "$dir/res" -name '*.xml' -print0 | xargs -0 perl -0pi -e '
        BEGIN { local $/ = "\n"; open M, "<", "'"$dir/macros.tsv"'"; while (<M>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
        1 while s{\@macro/([\w.]+)}{$m{$1}}g;
        s{<macro name="[^"]+">[^<]*</macro>}{}g;
        s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{(<attr name="android:[^"]+")\s+format="[^"]*"}{$1}g;
        s{<attr\s+format="[^"]*"\s+(name="android:[^"]+")}{<attr $1}g;
        s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
        s{\s+android:lStar="[^"]*"}{}g;
        s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item type="dimen" name="$1" format="fraction">$2</item>}g;
        s{"\@id/}{"\@+id/}g unless $ARGV =~ m{/values[^/]*/};
    '
    case $name in
        material-[0-9]*) material+=(-S "$dir/res") ;;
        appcompat-[0-9]*) appcompat+=(-S "$dir/res") ;;
        *) rest+=(-S "$dir/res") ;;
    esac
done

extra=$(printf '%s\n' "${packages[@]}" | grep -vx "$APP_PACKAGE" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --min-sdk-version 21 \
    -M src/main/AndroidManifest.xml -S src/main/res "${material[@]}" "${appcompat[@]}" "${rest[@]}" \
    -I $FRAMEWORK --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/app.ap_
